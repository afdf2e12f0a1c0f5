/* Stand-in for the console's web framework (com.ixretia.web): the console configuration, kept as java.beans XML in a file. */
package com.ixretia.web.config;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

public class WebConfigurator {
    private final File file;
    private final Object configuration;

    /** Reads the file, or the shipped configuration while the file is not there yet. */
    public WebConfigurator(File file, URL shipped) throws ConfigurationException {
        this.file = file;
        try (InputStream in = file.exists() ? new FileInputStream(file) : shipped.openStream();
             XMLDecoder decoder = new XMLDecoder(in, null, null, getClass().getClassLoader())) {
            configuration = decoder.readObject();
        } catch (Exception e) {
            throw new ConfigurationException("Cannot read the configuration " + file + ": " + e);
        }
    }

    public Object getConfiguration() {
        return configuration;
    }

    public synchronized void flushConfiguration() throws ConfigurationException {
        try (XMLEncoder encoder = new XMLEncoder(new FileOutputStream(file))) {
            encoder.writeObject(configuration);
        } catch (Exception e) {
            throw new ConfigurationException("Cannot write the configuration " + file + ": " + e);
        }
    }
}

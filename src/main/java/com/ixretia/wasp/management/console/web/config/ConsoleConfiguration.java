package com.ixretia.wasp.management.console.web.config;

/**
 * The console configuration, a JavaBean kept as java.beans XML by the console's configurator.
 */
public class ConsoleConfiguration {
    private WsDiscoveryConfiguration wsDiscoveryConfiguration;

    public WsDiscoveryConfiguration getWsDiscoveryConfiguration() {
        return wsDiscoveryConfiguration;
    }

    public void setWsDiscoveryConfiguration(WsDiscoveryConfiguration wsDiscoveryConfiguration) {
        this.wsDiscoveryConfiguration = wsDiscoveryConfiguration;
    }

    public WsDiscoveryConfiguration newWsDiscoveryConfiguration() {
        return new WsDiscoveryConfiguration();
    }
}

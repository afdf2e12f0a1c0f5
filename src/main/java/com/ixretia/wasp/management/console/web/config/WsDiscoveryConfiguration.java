/*
 * Keeps an ordered, mutable list of UDDI registry entries and exposes it as an array-valued bean
 * property, plus methods to add an entry and to create a blank one. The getter builds a new array
 * on each call, and the setter replaces the whole list. The nested class is a plain bean holding
 * one registry's five settings.
 */
package com.ixretia.wasp.management.console.web.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The UDDI registries that the wsdiscovery tasks work with.
 */
public class WsDiscoveryConfiguration {
    private final List<UddiRegistryConfig> uddiRegistryConfigs = new ArrayList<>();

    public UddiRegistryConfig[] getUddiRegistryConfig() {
        // A zero-length argument makes toArray allocate a new array of the list's size, so editing
        // the returned array leaves the list unchanged, though its elements are the same objects.
        return uddiRegistryConfigs.toArray(new UddiRegistryConfig[0]);
    }

    /**
     * @param uddiRegistryConfig the registries; null clears them
     */
    public void setUddiRegistryConfig(UddiRegistryConfig[] uddiRegistryConfig) {
        // Clearing first makes this a replacement rather than an append, so a null or empty array
        // leaves the list empty.
        uddiRegistryConfigs.clear();
        if (uddiRegistryConfig != null) {
            // The list keeps the array's order and any duplicates or null elements, but later
            // writes to the passed array do not reach the list.
            uddiRegistryConfigs.addAll(Arrays.asList(uddiRegistryConfig));
        }
    }

    public void addUddiRegistryConfig(UddiRegistryConfig uddiRegistryConfig) {
        // Appends at the end without checks, so null and duplicates are accepted.
        uddiRegistryConfigs.add(uddiRegistryConfig);
    }

    public UddiRegistryConfig newUddiRegistryConfig() {
        // The new entry is not added to this configuration; the caller must pass it to
        // addUddiRegistryConfig or include it in the setter's array.
        return new UddiRegistryConfig();
    }

    /**
     * One UDDI registry: its name, inquiry and publishing URLs, web interface URL and UDDI version.
     */
    public static class UddiRegistryConfig {
        private String name;
        private String inquiryUrl;
        private String publishingUrl;
        private String webInterfaceUrl;
        /**
         * Stays 0 until set.
         */
        private int version;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInquiryUrl() {
            return inquiryUrl;
        }

        public void setInquiryUrl(String inquiryUrl) {
            this.inquiryUrl = inquiryUrl;
        }

        public String getPublishingUrl() {
            return publishingUrl;
        }

        public void setPublishingUrl(String publishingUrl) {
            this.publishingUrl = publishingUrl;
        }

        public String getWebInterfaceUrl() {
            return webInterfaceUrl;
        }

        public void setWebInterfaceUrl(String webInterfaceUrl) {
            this.webInterfaceUrl = webInterfaceUrl;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }
}

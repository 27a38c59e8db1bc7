package com.zalritro.base.environment;

/**
 * The environment the application runs in; its domain's short name names the folder of its settings.
 * The domain is read from the system property "environment.domain" (default "dev").
 */
public class Environment {

    /**
     * Read once when the Environment is built; a later change to the system property is not seen.
     */
    private final Domain domain = new Domain(System.getProperty("environment.domain", "dev"));

    public Domain getDomain() {
        return domain;
    }

    public static class Domain {
        private final String shortName;

        public Domain(String shortName) {
            this.shortName = shortName;
        }

        public String getShortName() {
            return shortName;
        }
    }
}

package app.config;

/**
 * Server addresses. BASE_URL is a setting: the system property "quavelio.base_url" points it at
 * another server (runs and tests use the local server replacement).
 */
public final class ApiPaths {
    public static final String BASE_URL = System.getProperty("quavelio.base_url", "https://app-host.example/");

    private ApiPaths() {
    }
}

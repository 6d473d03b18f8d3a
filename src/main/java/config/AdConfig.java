package config;

/**
 * The type under which screens hold the ad manager (AdManager.INSTANCE).
 */
public interface AdConfig {
}

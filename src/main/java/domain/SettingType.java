package domain;

/**
 * Kind of a route setting; stored by name.
 */
public enum SettingType {
    COLOUR,
    VISIBILITY
}

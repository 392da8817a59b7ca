package app.model;

public enum HorizontalAlignment {
    LEFT,
    CENTER,
    RIGHT,
    START,
    END;

    public static final EnumConverter CONVERTER = new EnumConverter();
}

package app.model;

public enum FontWeight {
    LIGHT,
    MEDIUM,
    REGULAR,
    BOLD;

    public static final FontWeightConverter CONVERTER = new FontWeightConverter();
}

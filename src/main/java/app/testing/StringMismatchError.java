/*
 * Assertion error for two unequal strings whose message shows where they differ. getMessage finds
 * the shared prefix and suffix, hands them to a DiffFormatter built on expected, and abbreviates
 * both strings with it before formatting. When the strings are equal or either is null, both
 * appear whole.
 */
package app.testing;

public final class StringMismatchError extends AssertionError {
    public final String expected;
    public final String actual;

    public StringMismatchError(String message, String expected, String actual) {
        super(message);
        app.lang.Checks.checkParameter(expected, "expected");
        app.lang.Checks.checkParameter(actual, "actual");
        this.expected = expected;
        this.actual = actual;
    }

    @Override
    public final String getMessage() {
        DiffFormatter diffFormatter = new DiffFormatter(this.expected, this.actual);
        String message = super.getMessage();
        if (this.expected != null && this.actual != null) {
            if (!app.lang.Checks.areEqual(this.expected, this.actual)) {
                diffFormatter.commonPrefix = 0;
                int shorterLength = Math.min(this.expected.length(), this.actual.length());
                // Counts the leading characters shared by both strings, bounded by the shorter
                // length.
                while (diffFormatter.commonPrefix < shorterLength && this.expected.charAt(diffFormatter.commonPrefix) == this.actual.charAt(diffFormatter.commonPrefix)) {
                    diffFormatter.commonPrefix++;
                }
                int expectedEnd = this.expected.length() - 1;
                int actualEnd = this.actual.length() - 1;
                // Walks both ends back together but never into the shared prefix, so the prefix
                // and suffix cannot overlap when one string contains the other.
                while (actualEnd >= diffFormatter.commonPrefix && expectedEnd >= diffFormatter.commonPrefix && this.expected.charAt(expectedEnd) == this.actual.charAt(actualEnd)) {
                    actualEnd--;
                    expectedEnd--;
                }
                // Stored as the shared tail length plus one, which abbreviate's substring bounds
                // expect: "abcXdef" vs "abcYdef" stops expectedEnd at 3, so 7 - 3 = 4.
                diffFormatter.commonSuffix = this.expected.length() - expectedEnd;
                String formatted = format(diffFormatter.abbreviate(this.expected), message, diffFormatter.abbreviate(this.actual));
                app.lang.Checks.checkValue(formatted, "format(message, expected, actual)");
                return formatted;
            }
        }
        // Reached when the strings are equal or either one is null, so no brackets are added.
        String formattedPlain = format(this.expected, message, this.actual);
        app.lang.Checks.checkValue(formattedPlain, "format(message, expected, actual)");
        return formattedPlain;
    }

    /**
     * The message, when there is one, then "expected:<expected> but was:<actual>".
     */
    public static String format(Object expected, String message, Object actual) {
        String prefix = message != null && !message.isEmpty() ? message + " " : "";
        return prefix + "expected:<" + expected + "> but was:<" + actual + ">";
    }
}

/*
 * Renders one side of a string mismatch with the differing middle in brackets and up to 20 shared
 * characters on each side, adding "..." where more were cut. StringMismatchError sets commonPrefix
 * and commonSuffix before calling abbreviate. Context is always read from source, which works for
 * either side because the shared prefix and suffix are the same text in both strings.
 */
package app.testing;

public final class DiffFormatter {
    public int commonPrefix;
    public int commonSuffix;
    public final String source;

    public DiffFormatter(String source, String actual) {
        this.source = source;
    }

    // Brackets the differing part of text and adds up to 20 characters of context on each side
    public final String abbreviate(String text) {
        // commonSuffix is one more than the length of the shared tail. For "abcXdef" vs "abcYdef"
        // it is 4, which gives substring(3, 4) = "X" and the result "abc[X]def". For "ab" vs
        // "abc", the shorter side shows "ab[]".
        String prefix = text.substring(this.commonPrefix, text.length() - this.commonSuffix + 1);
        app.lang.Checks.checkValue(prefix, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        String result = "[" + prefix + "]";
        if (this.commonPrefix > 0) {
            StringBuilder builder = new StringBuilder();
            String ellipsis = this.commonPrefix > 20 ? "..." : "";
            java.util.Objects.requireNonNull(this.source);
            String context = this.source.substring(Math.max(0, this.commonPrefix - 20), this.commonPrefix);
            app.lang.Checks.checkValue(context, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            result = builder.append(ellipsis.concat(context)).append(result).toString();
        }
        if (this.commonSuffix > 0) {
            StringBuilder builder2 = new StringBuilder();
            builder2.append(result);
            java.util.Objects.requireNonNull(this.source);
            int end = Math.min((this.source.length() - this.commonSuffix) + 21, this.source.length());
            String suffixString = "";
            if (this.source.length() - this.commonSuffix + 1 < this.source.length() - 20) {
                suffixString = "...";
            }
            String tail = this.source.substring(this.source.length() - this.commonSuffix + 1, end);
            app.lang.Checks.checkValue(tail, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            tail = tail.concat(suffixString);
            builder2.append(tail);
            result = builder2.toString();
        }
        return result;
    }
}

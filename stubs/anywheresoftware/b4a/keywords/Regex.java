// Stand-in for the generated code's runtime (no registry serves it): regular expressions.
package anywheresoftware.b4a.keywords;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Regex {
    public static String Replace(String pattern, String text, String replacement) {
        return Pattern.compile(pattern).matcher(text).replaceAll(replacement);
    }

    public static MatcherWrapper Matcher(String pattern, String text) {
        return new MatcherWrapper(Pattern.compile(pattern).matcher(text));
    }

    /**
     * Only Find and Group are offered here, while the library's matcher also has GroupCount,
     * GetStart, GetEnd and Match.
     */
    public static class MatcherWrapper {
        private final Matcher matcher;

        MatcherWrapper(Matcher matcher) {
            this.matcher = matcher;
        }

        public boolean Find() {
            return matcher.find();
        }

        public String Group(int index) {
            return matcher.group(index);
        }
    }
}

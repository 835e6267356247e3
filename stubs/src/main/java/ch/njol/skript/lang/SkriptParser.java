// Stand-in for Skript's parser: matches a statement against the registered patterns, where [..]
// is optional, (a|b) a choice, N¦ sets the mark, %string% is a quoted text and %players% is
// "all players" or an online player's name.
package ch.njol.skript.lang;

import ch.njol.util.Kleenean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public final class SkriptParser {
    /** Registered for the life of the JVM, as the static blocks that register run once. */
    private static final Map<Class<? extends SyntaxElement>, String[]> SYNTAX = new LinkedHashMap<>();
    private static final Pattern TOKEN = Pattern.compile("(\\d+)¦|%(string|players)%|.");

    public static class ParseResult {
        public int mark;
    }

    private SkriptParser() {
    }

    public static void register(Class<? extends SyntaxElement> element, String... patterns) {
        SYNTAX.put(element, patterns);
    }

    /** The element of the first pattern that matches the statement, set up by its init; or null. */
    public static SyntaxElement parse(String statement) throws ReflectiveOperationException {
        for (Map.Entry<Class<? extends SyntaxElement>, String[]> syntax : SYNTAX.entrySet()) {
            for (int index = 0; index < syntax.getValue().length; index++) {
                List<String> parts = new ArrayList<>();
                Matcher matcher = Pattern.compile(toRegex(syntax.getValue()[index], parts), Pattern.CASE_INSENSITIVE).matcher(statement.trim());
                if (!matcher.matches()) {
                    continue;
                }
                ParseResult result = new ParseResult();
                List<Expression<?>> expressions = new ArrayList<>();
                for (int group = 1; group <= parts.size(); group++) {
                    String part = parts.get(group - 1);
                    String text = matcher.group(group);
                    if (part.equals("string")) {
                        expressions.add(new Expression<>(text, new String[] {text.replace("\"\"", "\"")}));
                    } else if (part.equals("players")) {
                        // Unlike Skript, which takes any player expression here, %players% matches
                        // only all players or the exact name of a player online when parsing.
                        expressions.add(new Expression<>(text, Bukkit.getOnlinePlayers().stream()
                                .filter(player -> text.equalsIgnoreCase("all players") || text.equalsIgnoreCase(player.getName()))
                                .toArray(Player[]::new)));
                    } else if (text != null) {
                        result.mark ^= Integer.parseInt(part);
                    }
                }
                SyntaxElement element = syntax.getKey().getDeclaredConstructor().newInstance();
                // Always Kleenean.FALSE, where Skript passes whether the statement follows a
                // delay.
                if (element.init(expressions.toArray(new Expression<?>[0]), index, Kleenean.FALSE, result)) {
                    return element;
                }
            }
        }
        return null;
    }

    private static String toRegex(String pattern, List<String> parts) {
        StringBuilder regex = new StringBuilder();
        Matcher token = TOKEN.matcher(pattern);
        while (token.find()) {
            String text = token.group();
            if (token.group(1) != null) {
                parts.add(token.group(1));
                regex.append("()");
            } else if ("string".equals(token.group(2))) {
                parts.add("string");
                regex.append("\"((?:[^\"]|\"\")*)\"");
            } else if ("players".equals(token.group(2))) {
                parts.add("players");
                regex.append("(all players");
                Bukkit.getOnlinePlayers().forEach(player -> regex.append('|').append(Pattern.quote(player.getName())));
                regex.append(')');
            } else if (text.equals("[") || text.equals("(")) {
                regex.append("(?:");
            } else if (text.equals("]")) {
                regex.append(")?");
            } else if (text.equals(")") || text.equals("|")) {
                regex.append(text);
            } else {
                regex.append(Pattern.quote(text));
            }
        }
        return regex.toString();
    }
}

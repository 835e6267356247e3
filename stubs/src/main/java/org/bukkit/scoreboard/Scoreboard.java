// Stand-in for a Bukkit scoreboard: its objectives, the slots they are shown in and their entries.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Scoreboard {
    private final List<Objective> objectives = new ArrayList<>();
    final Map<DisplaySlot, Objective> slots = new EnumMap<>(DisplaySlot.class);

    public Objective registerNewObjective(String name, String criteria) {
        Objective objective = new Objective(this);
        objectives.add(objective);
        return objective;
    }

    public Objective getObjective(DisplaySlot slot) {
        return slots.get(slot);
    }

    public void clearSlot(DisplaySlot slot) {
        slots.remove(slot);
    }

    /** Every entry that has a score in one of the objectives. */
    public Set<String> getEntries() {
        Set<String> entries = new LinkedHashSet<>();
        objectives.forEach(objective -> entries.addAll(objective.scores.keySet()));
        return entries;
    }

    public void resetScores(String entry) {
        objectives.forEach(objective -> objective.scores.remove(entry));
    }
}

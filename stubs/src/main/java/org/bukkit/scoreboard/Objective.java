// Stand-in for a Bukkit scoreboard objective: a display name and a score per entry.
package org.bukkit.scoreboard;

import java.util.HashMap;
import java.util.Map;

public class Objective {
    private final Scoreboard scoreboard;
    final Map<String, Integer> scores = new HashMap<>();
    private String displayName = "";

    Objective(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplaySlot(DisplaySlot slot) {
        scoreboard.slots.put(slot, this);
    }

    public Score getScore(String entry) {
        return new Score(this, entry);
    }
}

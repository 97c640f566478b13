// Stand-in for Minecraft's goal selector.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Set<Entry> running = new HashSet<>();
    private final Map<Goal.Flag, Entry> claimed = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        goals.add(new Entry(priority, goal));
    }

    public void tick() {
        for (Entry entry : goals) {
            if (running.contains(entry) && !entry.goal().canContinueToUse()) {
                stop(entry);
            }
        }
        for (Entry entry : goals) {
            if (!running.contains(entry) && canClaimFlags(entry) && entry.goal().canUse()) {
                for (Goal.Flag flag : entry.goal().getFlags()) {
                    Entry holder = claimed.put(flag, entry);
                    if (holder != null) {
                        stop(holder);
                    }
                }
                running.add(entry);
                entry.goal().start();
            }
        }
        for (Entry entry : goals) {
            if (running.contains(entry)) {
                entry.goal().tick();
            }
        }
    }

    private boolean canClaimFlags(Entry entry) {
        for (Goal.Flag flag : entry.goal().getFlags()) {
            Entry holder = claimed.get(flag);
            // Any running holder with a lower or equal priority number blocks the claim, and a
            // higher-numbered holder is always displaced; Minecraft also asks whether the running
            // goal may be interrupted.
            if (holder != null && holder.priority() <= entry.priority()) {
                return false;
            }
        }
        return true;
    }

    private void stop(Entry entry) {
        running.remove(entry);
        entry.goal().stop();
        claimed.values().removeIf(entry::equals);
    }

    private record Entry(int priority, Goal goal) {
    }
}

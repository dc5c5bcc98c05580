// Stand-in for Minecraft's ServerWorld (class_3218): its players, the particles spawned, and the clock that runs scheduled ticks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3218 extends class_1937 {
    private final List<class_3222> players = new ArrayList<>();
    public int particles;

    public class_3218() {
        super(false);
    }

    public List<class_3222> method_18456() {
        return players;
    }

    public int method_14199(Object effect, double x, double y, double z, int count, double deltaX, double deltaY, double deltaZ, double speed) {
        // Minecraft sends particles to players and returns how many got them; here count is only
        // tallied and returned.
        particles += count;
        return count;
    }

    public void tick() {
        time++;
        for (ScheduledTick tick : List.copyOf(scheduledTicks)) {
            if (tick.due() <= time) {
                scheduledTicks.remove(tick);
                class_2680 state = method_8320(tick.pos());
                if (state.method_26204() == tick.block()) {
                    tick.block().method_9588(state, this, tick.pos(), null);
                }
            }
        }
    }
}

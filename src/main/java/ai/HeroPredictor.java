package ai;

import utils.Timer;

/**
 * Tries to predict which way the hero is going by aggregating directions he took for a few seconds.
 */
public class HeroPredictor {

    /**
     * The hero locator to get direction from.
     */
    private final HeroLocator hl;
    /**
     * The prediction direction.
     */
    private boolean futureDirection;
    /**
     * The timer used for aggregation.
     */
    private final Timer aggregationTimer;
    /**
     * The aggregated directions.
     */
    private int aggregatedDirections;

    /**
     * Constructor.
     *
     * @param hl the hero locator
     */
    public HeroPredictor(final HeroLocator hl) {
        this.hl = hl;
        this.futureDirection = true;
        // Every 1.5 s the sign of the tally decides the prediction. More frames moving right gives
        // true, more moving left gives false, and a tie keeps the previous value.
        aggregationTimer = new Timer(1.5f, new Timer.Delegate() {
            @Override
            public void fire(final Timer t) {
                if (aggregatedDirections > 0) {
                    futureDirection = true;
                } else if (aggregatedDirections < 0) {
                    futureDirection = false;
                }

                aggregatedDirections = 0;
                t.reset();
            }
        });
        aggregatedDirections = 0;
    }

    /**
     * Update the predictor state.
     *
     * @param  dTime the time since the last update call
     */
    public void update(final float dTime) {
        // The timer runs before counting, so a frame in which it fires is tallied into the next
        // window. The tally counts update calls, not elapsed time.
        this.aggregationTimer.update(dTime);

        if (this.hl.hero != null) {
            if (this.hl.hero.velocity.x > 0) {
                this.aggregatedDirections++;
            } else if (this.hl.hero.velocity.x < 0) {
                this.aggregatedDirections--;
            }
        }
    }

    /**
     * @return the prediction direction
     */
    public boolean getFutureDirection() {
        return futureDirection;
    }

}

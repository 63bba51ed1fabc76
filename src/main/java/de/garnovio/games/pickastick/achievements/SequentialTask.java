/*
 * Runs each Step's prepare on the AsyncTask background thread, then each Step's execute in the
 * same order on the thread that receives onPostExecute.
 */
package de.garnovio.games.pickastick.achievements;

import android.os.AsyncTask;

public class SequentialTask extends AsyncTask<Step, Void, Boolean> {
    Step[] steps; // steps to be executed

    @Override
    protected Boolean doInBackground(Step... steps) {
        return executeSteps(steps);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        finishSteps(result);
    }

    protected Boolean executeSteps(Step... steps) {
        this.steps = steps;
        for (Step step : steps) {
            step.prepare();
        }
        return true;
    }

    /**
     * Reads the steps stored by executeSteps, so that method must have run first.
     */
    protected void finishSteps(Boolean result) {
        for(int i = 0, max = steps.length; i < max; i++) {
            Step step = steps[i];
            step.execute();
        }
    }
}

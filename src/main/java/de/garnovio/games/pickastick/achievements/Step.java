/*
 * A unit of work in two phases: SequentialTask calls prepare first and execute later.
 */
package de.garnovio.games.pickastick.achievements;

public interface Step {
  public void prepare();
  public void execute();
}

/*
 * Declares one no-argument execute() hook that an action callback implements.
 */
package com.ralmedor.elchemy.actionbar;

public interface ActionCallback
{
  public void execute();
}

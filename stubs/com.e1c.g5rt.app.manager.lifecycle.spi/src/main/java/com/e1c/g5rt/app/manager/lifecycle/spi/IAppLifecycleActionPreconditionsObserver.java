// Server stand-in.
package com.e1c.g5rt.app.manager.lifecycle.spi;

public interface IAppLifecycleActionPreconditionsObserver {
	void noActionNecessary();

	void preconditionsMet();

	void preconditionsFailed(LifecycleActionException exception);
}

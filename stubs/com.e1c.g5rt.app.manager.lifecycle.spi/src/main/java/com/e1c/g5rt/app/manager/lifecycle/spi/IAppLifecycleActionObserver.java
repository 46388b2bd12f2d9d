// Server stand-in.
package com.e1c.g5rt.app.manager.lifecycle.spi;

public interface IAppLifecycleActionObserver {
	void noActionNecessary();

	void completed();

	void failed(LifecycleActionException exception);
}

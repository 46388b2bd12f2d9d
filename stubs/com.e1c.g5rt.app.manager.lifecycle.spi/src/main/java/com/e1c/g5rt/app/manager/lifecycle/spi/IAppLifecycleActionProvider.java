// Server stand-in.
package com.e1c.g5rt.app.manager.lifecycle.spi;

import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;

import java.util.Collection;

public interface IAppLifecycleActionProvider {
	IInitializationAction initialize();

	IConvertAction convert();

	interface IAction {
		LifecycleComponent getComponent();

		Collection<LifecycleComponent> getDependencies();

		void perform(G5ApplicationId applicationId, IAppLifecycleActionObserver observer);
	}

	interface IInitializationAction extends IAction {
	}

	interface IConvertAction extends IAction {
		void checkPreconditions(G5ApplicationId applicationId, IAppLifecycleActionPreconditionsObserver observer);
	}
}

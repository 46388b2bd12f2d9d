// Server stand-in: the host that starts the module through Spring and drives its jobs.
package com.e1c.g5rt.appengine.application.server.rapi;

import com.e1c.g5.datalayer.IG5DataLayer;
import com.e1c.g5rt.app.manager.domain.application.ApplicationSettings;
import com.e1c.g5rt.app.manager.lifecycle.spi.IAppLifecycleActionObserver;
import com.e1c.g5rt.app.manager.lifecycle.spi.IAppLifecycleActionPreconditionsObserver;
import com.e1c.g5rt.app.manager.lifecycle.spi.IAppLifecycleActionProvider;
import com.e1c.g5rt.app.manager.lifecycle.spi.IServiceDataStateReader;
import com.e1c.g5rt.app.manager.lifecycle.spi.LifecycleActionException;
import com.e1c.g5rt.appengine.core.variant.shared.application.G5ApplicationId;
import com.e1c.g5rt.datalayer.database.IDatabaseConnectionsManager;
import com.e1c.g5rt.server.appmanager.system.AppManagerSystem;
import com.e1c.g5rt.server.service.shared.AbstractServiceProvider;

import java.util.StringJoiner;
import java.util.concurrent.Callable;

import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class ApplicationServer {
	private final RuntimeContext runtimeContext = new RuntimeContext();

	public RuntimeContext getRuntimeContext() {
		return runtimeContext;
	}

	public static AnnotationConfigApplicationContext start() {
		final AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext();
		context.registerBean(ApplicationServer.class);
		context.registerBean(IG5DataLayer.class, () -> new IG5DataLayer() {
		});
		context.registerBean(IDatabaseConnectionsManager.class, () -> new IDatabaseConnectionsManager() {
		});
		context.registerBean(AppManagerSystem.class);
		context.scan("com.e1c.g5rt.server.service.rtmetadata");
		context.refresh();
		return context;
	}

	public static void main(String[] args) {
		try (AnnotationConfigApplicationContext context = start()) {
			for (final String arg : args) {
				System.out.print(drive(context, arg));
			}
		}
	}

	// id=url, +id=url to initialize, or a bare id without settings; answers a line a job
	public static String drive(ApplicationContext context, String arg) {
		final IServiceDataStateReader reader = context.getBean(IServiceDataStateReader.class);
		final IAppLifecycleActionProvider actions = context.getBean(IAppLifecycleActionProvider.class);
		final StringBuilder lines = new StringBuilder();
		final boolean isNew = arg.startsWith("+");
		final String[] application = arg.substring(isNew ? 1 : 0).split("=", 2);
		final G5ApplicationId id = new G5ApplicationId(application[0]);
		if (application.length == 2) {
			context.getBean(AppManagerSystem.class).getRepository().register(id,
					new ApplicationSettings(new ApplicationSettings.Database(application[1])), isNew);
		}
		step(lines, id, () -> "data state " + reader.readDataState(id));
		step(lines, id, () -> {
			final IAppLifecycleActionProvider.IInitializationAction action = actions.initialize();
			final Observer observer = new Observer();
			action.perform(id, observer);
			return "initialization of " + action.getComponent() + " after " + action.getDependencies() + ": " + observer;
		});
		step(lines, id, () -> {
			final IAppLifecycleActionProvider.IConvertAction action = actions.convert();
			final Observer observer = new Observer();
			action.checkPreconditions(id, observer);
			if (observer.toString().equals("preconditionsMet")) {
				action.perform(id, observer);
			}
			return "conversion: " + observer;
		});
		step(lines, id, () -> "data state " + reader.readDataState(id));
		step(lines, id, () -> "services " + context.getBean(AbstractServiceProvider.class).getService(id));
		return lines.toString();
	}

	private static void step(StringBuilder lines, G5ApplicationId id, Callable<String> step) {
		lines.append(id).append(": ");
		try {
			lines.append(step.call()).append('\n');
		} catch (Exception exception) {
			lines.append(exception.getMessage()).append('\n');
		}
	}

	public static final class RuntimeContext {
	}

	public static final class Observer implements IAppLifecycleActionObserver, IAppLifecycleActionPreconditionsObserver {
		private final StringJoiner report = new StringJoiner(", ");

		@Override
		public void noActionNecessary() {
			report.add("noActionNecessary");
		}

		@Override
		public void completed() {
			report.add("completed");
		}

		@Override
		public void failed(LifecycleActionException exception) {
			report.add("failed: " + exception.getMessage());
		}

		@Override
		public void preconditionsMet() {
			report.add("preconditionsMet");
		}

		@Override
		public void preconditionsFailed(LifecycleActionException exception) {
			report.add("preconditionsFailed: " + exception.getMessage());
		}

		@Override
		public String toString() {
			return report.toString();
		}
	}
}

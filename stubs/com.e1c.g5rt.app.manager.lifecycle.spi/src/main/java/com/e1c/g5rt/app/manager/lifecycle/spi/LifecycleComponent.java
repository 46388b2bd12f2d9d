// Server stand-in.
package com.e1c.g5rt.app.manager.lifecycle.spi;

public enum LifecycleComponent {
	MDD_STORAGE_SERVICE, SCHEDULER_SERVICE
}

// Server stand-in.
package com.e1c.g5rt.rtmetadata.inprocess;

public class RtMetadataStorageException extends RuntimeException {
	public RtMetadataStorageException(Throwable cause) {
		super(cause);
	}
}

// Server stand-in.
package com.e1c.g5.datalayer;

public interface IG5DataLayer {
}

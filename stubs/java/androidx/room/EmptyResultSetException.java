// Stands in for room-rxjava2's androidx.room.EmptyResultSetException (2.2.5): the error a
// Single-returning query gives when it finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}

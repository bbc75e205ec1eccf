/*
 * Fixed-capacity circular byte queue that the recording loop writes and ReadLoop reads, with both
 * methods synchronized on the instance. Only writeIndex and count are stored, and the read
 * position is derived from them. Each call moves all requested bytes or none.
 */
package unnamed;

public final class RingBuffer {
    private byte[] buffer;
    private int count;
    private int writeIndex;
    private final int capacity;

    public final synchronized boolean readInto(int numElements, byte[] into) {
        if (numElements > this.count) {
            return false;
        } else {
            // The oldest byte sits count positions behind writeIndex. For example, capacity 10,
            // writeIndex 3 and count 5 give -2, which wraps to 8, so positions 8, 9, 0, 1, 2 are
            // read in that order.
            int readIndex = this.writeIndex - this.count;
            if (readIndex < 0) {
                readIndex += this.capacity;
            }

            int i = 0;

            // into must hold at least numElements bytes.
            for (int end = numElements; i < end; ++i) {
                into[i] = this.buffer[readIndex];
                readIndex = (readIndex + 1) % this.capacity;
            }

            // Lowering count is what frees the space; the bytes stay in the array until later
            // writes overwrite them.
            this.count -= numElements;
            return true;
        }
    }

    public final synchronized boolean write(byte[] newElements, int numElements) {
        // Only the numElements bytes written need room; the rest of the array is not copied.
        if (numElements > this.capacity - this.count) {
            return false;
        } else {
            int i = 0;

            for (int last = numElements - 1; i <= last; ++i) {
                // Each byte advances writeIndex modulo capacity, wrapping from the last slot back
                // to 0.
                this.buffer[this.writeIndex] = newElements[i];
                this.writeIndex = (this.writeIndex + 1) % this.capacity;
                ++this.count;
                if (this.count > this.capacity) {
                    this.count = this.capacity;
                }
            }

            return true;
        }
    }

    public RingBuffer(int capacity) {
        this.capacity = capacity;
        this.buffer = new byte[this.capacity];
    }
}

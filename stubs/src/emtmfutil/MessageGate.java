/*
 * Stand-in for the larksmart sonic (EMTMF) Wi-Fi configuration SDK, which is not served.
 * Called members only: one message is handled at a time between enter() and leave().
 */
package emtmfutil;

import java.util.concurrent.Semaphore;

public class MessageGate {
    private final Semaphore permit = new Semaphore(1);

    public void enter() {
        permit.acquireUninterruptibly();
    }

    public void leave() {
        permit.release();
    }
}

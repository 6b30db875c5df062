/*
 * Callback that receives one string message through onMessage.
 */
package app.log;

public interface MessageListener {

    void onMessage(String info);
}

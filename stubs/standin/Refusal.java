// Stand-in server: a business failure; the reply carries status 0 and this message.
package standin;

public class Refusal extends Exception {
    public Refusal(String msg) {
        super(msg);
    }
}

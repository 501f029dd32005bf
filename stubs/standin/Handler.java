// Stand-in server: answers one JSON path; returns the reply's data payload (JSONObject, JSONArray,
// String, Number, Boolean or null) or throws Refusal for a business failure.
package standin;

public interface Handler {
    Object handle(Call c) throws Refusal;
}

// Stand-in server: the paths of the sign area (state kept in memory).
package standin;

class SignApi {
    static void install(StandInServer s) {
    }
}

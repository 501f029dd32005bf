// Stand-in server: the paths of the main area (state kept in memory).
package standin;

class MainApi {
    static void install(StandInServer s) {
    }
}

// Stand-in server: the paths of the tabs area (state kept in memory).
package standin;

class TabsApi {
    static void install(StandInServer s) {
    }
}

// Stand-in server: the paths of the mine area (state kept in memory).
package standin;

class MineApi {
    static void install(StandInServer s) {
    }
}

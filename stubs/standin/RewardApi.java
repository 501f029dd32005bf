// Stand-in server: the paths of the reward area (state kept in memory).
package standin;

class RewardApi {
    static void install(StandInServer s) {
    }
}

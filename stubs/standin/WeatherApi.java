// Stand-in server: the paths of the weather area (state kept in memory).
package standin;

class WeatherApi {
    static void install(StandInServer s) {
    }
}

// Stand-in server: the tabs area's web page (the news tab's page).
package standin;

class TabsApi {
    static void install(StandInServer s) {
        s.page("scenead_frontend_service/news", "<html><body><h2>资讯</h2><p>资讯页（网页替身）</p></body></html>");
    }
}

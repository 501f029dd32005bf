// Stand-in server: the tabs area's web pages (the welfare and news tabs' pages).
package standin;

class TabsApi {
    static void install(StandInServer s) {
        s.page("scenead_frontend_service/welfare", "<html><body><h2>福利</h2><p>福利活动页（网页替身）</p></body></html>");
        s.page("scenead_frontend_service/news", "<html><body><h2>资讯</h2><p>资讯页（网页替身）</p></body></html>");
    }
}

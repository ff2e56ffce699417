/* Part of the stub school server (stands in for the school's API server, which can't be had). */
package server;

/** Scores, evaluations and timetables (jobs.md sections 12 and 13). */
final class GradeApi {
    private final SchoolServer server;

    GradeApi(SchoolServer server) {
        this.server = server;
    }

    void install() {
    }
}

/*
 * Part of the stand-in server for the app's servers: the endpoints of the question bank and exams (jobs 29-38).
 */
package standin.server;

class QuestionBankEndpoints {

    static void register(final StandInServer server) {
    }
}

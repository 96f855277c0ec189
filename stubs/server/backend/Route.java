// Stand-in for the app's backend: the handler of one endpoint.
package backend;

/** Answers one endpoint from the call's params, headers and user and the server's state. */
public interface Route {
    Reply handle(Call call) throws Exception;
}

// Stand-in for PermissionsDispatcher 2.x/3.x permissions.dispatcher.PermissionRequest (not served); called members only.
package permissions.dispatcher;

public interface PermissionRequest {

    void proceed();

    void cancel();
}

// Stand-in for PermissionsDispatcher 2.x/3.x permissions.dispatcher.GrantableRequest (not served); called members only.
package permissions.dispatcher;

public interface GrantableRequest extends PermissionRequest {

    void grant();
}

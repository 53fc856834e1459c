/*
 * Empty abstract class: it declares no members, so it adds no state.
 */
package app.resources.stub;

public abstract class ResourceIdsStub {
}

/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.dornelin.app;

public final class DorneLinApp_ComponentTreeDeps {
}

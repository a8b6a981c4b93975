/*
 * RequestException subtype with no fields, marking a workspace that is not active.
 */
package com.selvevik.common.exception

class WorkspaceNotActiveException : RequestException()

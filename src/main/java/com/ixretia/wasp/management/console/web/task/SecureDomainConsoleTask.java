package com.ixretia.wasp.management.console.web.task;

import com.ixretia.wasp.management.domain.DomainManager;
import com.ixretia.web.Task;

/**
 * Base of the console tasks that check the permissions of the domain's local server.
 */
public abstract class SecureDomainConsoleTask extends Task {
    protected DomainManager dm = new DomainManager();
}

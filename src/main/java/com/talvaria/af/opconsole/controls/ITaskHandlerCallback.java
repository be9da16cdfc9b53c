/*
 * Receives a closed task; TaskGroupPanel forwards it to doClose.
 */
package com.talvaria.af.opconsole.controls;

import com.allevia.compatibility.client.Task;

interface ITaskHandlerCallback {
    void onClose(Task target);
}

// Stand-in of the host platform: runs a query on the active database. The stand-in serves an
// in-memory H2 database holding the tables the project's queries name, filled from the store at
// each query: STATE (state_key, state_name, fsm_key), FSM_CONFIG (fsm_config_key, object_type)
// and FSM_CONFIG_ITEM (fsm_config_item_key, fsm_config_key, fsm_key, fsm_relationship_name).
package com.allevia.compatibility.manager;

import com.allevia.compatibility.client.AlleviaException;
import com.allevia.compatibility.client.FSMConfiguration;
import com.allevia.compatibility.client.FSMConfigurationItem;
import com.allevia.compatibility.client.Keyed;
import com.allevia.compatibility.client.Response;
import com.allevia.compatibility.client.State;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;

public class UtilityManager {
    private final ServerImpl server;

    public UtilityManager(ServerImpl server) { this.server = server; }

    /** The rows of the query (at most maxRows, 0: all), each an array of the columns' texts. */
    public Vector<String[]> getArrayDataFromActive(String query, int maxRows) throws AlleviaException {
        try (Connection c = DriverManager.getConnection("jdbc:h2:mem:")) {
            fill(c);
            Vector<String[]> rows = new Vector<String[]>();
            try (Statement s = c.createStatement(); ResultSet r = s.executeQuery(query)) {
                int n = r.getMetaData().getColumnCount();
                while (r.next() && (maxRows <= 0 || rows.size() < maxRows)) {
                    String[] row = new String[n];
                    for (int i = 0; i < n; i++) row[i] = r.getString(i + 1);
                    rows.add(row);
                }
            }
            return rows;
        } catch (SQLException e) {
            throw new AlleviaException(Response.error(e.getMessage()));
        }
    }

    private void fill(Connection c) throws SQLException {
        try (Statement s = c.createStatement()) {
            s.execute("create table STATE (state_key bigint, state_name varchar, fsm_key bigint)");
            s.execute("create table FSM_CONFIG (fsm_config_key bigint, object_type smallint)");
            s.execute("create table FSM_CONFIG_ITEM (fsm_config_item_key bigint, fsm_config_key bigint, fsm_key bigint, fsm_relationship_name varchar)");
        }
        try (PreparedStatement p = c.prepareStatement("insert into STATE values (?, ?, ?)")) {
            for (State st : server.store().all(State.class)) {
                p.setLong(1, st.getKey());
                p.setString(2, st.getName());
                p.setObject(3, key(st.getFlexibleStateModel()));
                p.executeUpdate();
            }
        }
        try (PreparedStatement p = c.prepareStatement("insert into FSM_CONFIG values (?, ?)")) {
            for (FSMConfiguration conf : server.store().all(FSMConfiguration.class)) {
                p.setLong(1, conf.getKey());
                p.setShort(2, conf.getObjectType());
                p.executeUpdate();
            }
        }
        try (PreparedStatement p = c.prepareStatement("insert into FSM_CONFIG_ITEM values (?, ?, ?, ?)")) {
            for (FSMConfigurationItem item : server.store().all(FSMConfigurationItem.class)) {
                p.setLong(1, item.getKey());
                p.setObject(2, key(item.getConfiguration()));
                p.setObject(3, key(item.getFlexibleStateModel()));
                p.setString(4, item.getFsmRelationshipName());
                p.executeUpdate();
            }
        }
    }
    private static Long key(Keyed k) { return k == null ? null : k.getKey(); }
}

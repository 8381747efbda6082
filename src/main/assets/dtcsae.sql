CREATE TABLE dtc_sae (code TEXT PRIMARY KEY, description TEXT NOT NULL);

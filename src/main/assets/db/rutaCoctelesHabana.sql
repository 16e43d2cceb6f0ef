-- Source of rutaCoctelesHabana.sqlite, the database that FileStoreManagement copies out and
-- imports on the first start. Tables as DatabaseHelper.onCreate makes them through ORMLite.
-- Rebuild: rm -f rutaCoctelesHabana.sqlite && sqlite3 rutaCoctelesHabana.sqlite < rutaCoctelesHabana.sql
-- Cocktail ids differ from their bars' ids (bar n has cocktail n+1, the last bar cocktail 1).
-- Photo paths are relative to the app's files root (photos.zip unpacks there).
PRAGMA user_version = 1;
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('es_ES');
CREATE TABLE `appconfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `urlGuia` VARCHAR , `localPath` VARCHAR , `updateDate` VARCHAR , `CreatedLocalFileMap` SMALLINT , `CreatedLocalDatabase` SMALLINT , `showMessageInicio` SMALLINT , `showMessageDescarga` SMALLINT , `showMessageSponsors` SMALLINT );
CREATE TABLE `bar` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `titulo` VARCHAR , `descripcion` VARCHAR , `direccion` VARCHAR , `telefono` VARCHAR , `horario` VARCHAR , `tipoBar_id` INTEGER NOT NULL , `lugarInteres_id` INTEGER NOT NULL , `qrCode` VARCHAR , `foto` VARCHAR , `gpsLatitud` FLOAT , `gpsLongitud` FLOAT , `coctel_id` INTEGER NOT NULL , `ruta` INTEGER , `numRuta` INTEGER );
CREATE TABLE `coctel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `titulo` VARCHAR , `descripcion` VARCHAR , `comoPreparar` VARCHAR , `foto` VARCHAR , `fotoTitulo` VARCHAR , `fotoThumLista` VARCHAR , `fotoThumBar` VARCHAR , `isScanQR` SMALLINT , `dateScanQR` VARCHAR , `colorCoctel` VARCHAR , `vaso_id` INTEGER NOT NULL , `bar_id` INTEGER NOT NULL );
CREATE TABLE `ingrediente` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `descripcion` VARCHAR , `proporcion` VARCHAR , `coctel_id` INTEGER NOT NULL );
CREATE TABLE `lugarinteres` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `titulo` VARCHAR , `descripcion` VARCHAR , `direccion` VARCHAR , `telefono` VARCHAR , `horario` VARCHAR , `foto` VARCHAR , `foto_bar` VARCHAR , `gpsLatitud` FLOAT , `gpsLongitud` FLOAT );
CREATE TABLE `mensajepromo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT );
CREATE TABLE `patrocinador` (`id` INTEGER PRIMARY KEY AUTOINCREMENT );
CREATE TABLE `ruta` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `barOrigen_id` INTEGER NOT NULL , `barDestino_id` INTEGER NOT NULL );
CREATE TABLE `rutagps` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `ruta_id` INTEGER NOT NULL , `gpsLatitud` FLOAT , `gpsLongitud` FLOAT , `order` INTEGER );
CREATE TABLE `tipobar` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `tipo` VARCHAR );
CREATE TABLE `vaso` (`id` INTEGER PRIMARY KEY AUTOINCREMENT , `nombre` VARCHAR , `descripcion` VARCHAR , `fotoVaso` VARCHAR );

INSERT INTO appconfig (id, CreatedLocalFileMap, CreatedLocalDatabase, showMessageInicio, showMessageDescarga, showMessageSponsors) VALUES (1, 0, 0, 1, 1, 1);

INSERT INTO vaso (id, nombre, descripcion, fotoVaso) VALUES
 (1, 'Highball', 'Vaso alto y recto para tragos largos con hielo.', 'photos/vasos/vaso1.png'),
 (2, 'Old fashioned', 'Vaso bajo de base gruesa para tragos cortos.', 'photos/vasos/vaso2.png'),
 (3, 'Copa de cóctel', 'Copa cónica para cócteles servidos sin hielo.', 'photos/vasos/vaso3.png'),
 (4, 'Copa de agua', 'Copa amplia de tallo corto.', 'photos/vasos/vaso4.png'),
 (5, 'Copa flauta', 'Copa estrecha y alta para espumosos.', 'photos/vasos/vaso5.png'),
 (6, 'Copa huracán', 'Copa curva para tragos tropicales.', 'photos/vasos/vaso6.png'),
 (7, 'Copa margarita', 'Copa de boca ancha y escalonada.', 'photos/vasos/vaso7.png');

INSERT INTO tipobar (id, tipo) VALUES (1, 'Bar'), (2, 'Bar-restaurante'), (3, 'Bar de hotel');

INSERT INTO lugarinteres (id, titulo, descripcion, direccion, telefono, horario, foto, foto_bar, gpsLatitud, gpsLongitud) VALUES
 (1, 'Parque Central', 'Plaza arbolada con la estatua de Martí.', 'Prado y San Rafael', NULL, NULL, 'photos/lugares/lugar1.png', 'photos/lugares/lugar1_bar.png', 23.1378, -82.3580),
 (2, 'Catedral de La Habana', 'Catedral barroca en su plaza.', 'Empedrado 156', '(+53) 7 861 7771', '9:00 - 17:00', 'photos/lugares/lugar2.png', 'photos/lugares/lugar2_bar.png', 23.1416, -82.3512),
 (3, 'Plaza de San Francisco', 'Plaza frente a la bahía.', 'Oficios y Amargura', NULL, NULL, 'photos/lugares/lugar3.png', 'photos/lugares/lugar3_bar.png', 23.1381, -82.3496),
 (4, 'Plaza de Armas', 'La plaza más antigua de la ciudad.', 'Obispo y Tacón', NULL, NULL, 'photos/lugares/lugar4.png', 'photos/lugares/lugar4_bar.png', 23.1402, -82.3503),
 (5, 'Capitolio', 'Sede de la Asamblea Nacional.', 'Prado y San José', '(+53) 7 863 7861', '9:00 - 16:00', 'photos/lugares/lugar5.png', 'photos/lugares/lugar5_bar.png', 23.1351, -82.3597),
 (6, 'Malecón', 'Paseo junto al mar.', 'Malecón y Calle O', NULL, NULL, 'photos/lugares/lugar6.png', 'photos/lugares/lugar6_bar.png', 23.1445, -82.3820),
 (7, 'Universidad de La Habana', 'Escalinata y campus histórico.', 'San Lázaro y L', '(+53) 7 878 3231', '8:00 - 17:00', 'photos/lugares/lugar7.png', 'photos/lugares/lugar7_bar.png', 23.1368, -82.3818),
 (8, 'Edificio FOCSA', 'Rascacielos de 1956.', 'Calle 17 y M', NULL, NULL, 'photos/lugares/lugar8.png', 'photos/lugares/lugar8_bar.png', 23.1428, -82.3850),
 (9, 'Parque John Lennon', 'Parque con la estatua del músico.', 'Calle 17 y 6', NULL, NULL, 'photos/lugares/lugar9.png', 'photos/lugares/lugar9_bar.png', 23.1375, -82.3945),
 (10, 'Barrio Chino', 'Calles de Zanja y Dragones.', 'Dragones y Amistad', NULL, NULL, 'photos/lugares/lugar10.png', 'photos/lugares/lugar10_bar.png', 23.1368, -82.3640),
 (11, 'Quinta Avenida', 'Avenida de jardines y embajadas.', '5ta Avenida y 60', NULL, NULL, 'photos/lugares/lugar11.png', 'photos/lugares/lugar11_bar.png', 23.1175, -82.4210),
 (12, 'Acuario Nacional', 'Acuario junto al mar.', '3ra y 62', '(+53) 7 202 5872', '10:00 - 18:00', 'photos/lugares/lugar12.png', 'photos/lugares/lugar12_bar.png', 23.1195, -82.4250),
 (13, 'Iglesia Santa Rita', 'Iglesia de Miramar.', '5ta Avenida y 26', NULL, NULL, 'photos/lugares/lugar13.png', 'photos/lugares/lugar13_bar.png', 23.1230, -82.4120),
 (14, 'Parque Almendares', 'Bosque a orillas del río.', 'Calle 49C y 28A', NULL, NULL, 'photos/lugares/lugar14.png', 'photos/lugares/lugar14_bar.png', 23.1120, -82.4080),
 (15, 'Maqueta de La Habana', 'Maqueta de la ciudad a escala.', 'Calle 28 No. 113', '(+53) 7 206 1268', '9:30 - 17:00', 'photos/lugares/lugar15.png', 'photos/lugares/lugar15_bar.png', 23.1200, -82.4160);

INSERT INTO bar (id, titulo, descripcion, direccion, telefono, horario, tipoBar_id, lugarInteres_id, qrCode, foto, gpsLatitud, gpsLongitud, coctel_id, ruta, numRuta) VALUES
 (1, 'El Floridita', 'La cuna del daiquirí.', 'Obispo 557 esq. Monserrate', '(+53) 7 867 1299', '11:00 - 24:00', 2, 1, 'RCH-BAR-01', 'photos/bares/bar1.png', 23.1385, -82.3575, 2, 1, 1),
 (2, 'La Bodeguita del Medio', 'Taberna famosa por su mojito.', 'Empedrado 207', '(+53) 7 867 1374', '11:00 - 24:00', 2, 2, 'RCH-BAR-02', 'photos/bares/bar2.png', 23.1410, -82.3518, 3, 1, 2),
 (3, 'Bar Dos Hermanos', 'Bar de marineros frente al puerto.', 'San Pedro 304', NULL, NULL, 1, 3, 'RCH-BAR-03', 'photos/bares/bar3.png', 23.1384, -82.3490, 4, 1, 3),
 (4, 'Bar Ambos Mundos', 'Bar del hotel de Hemingway.', 'Obispo 153', '(+53) 7 860 9530', '10:00 - 23:00', 3, 4, 'RCH-BAR-04', 'photos/bares/bar4.png', 23.1395, -82.3500, 5, 1, 4),
 (5, 'Sloppy Joe''s', 'Barra larga de los años 30.', 'Ánimas y Zulueta', '(+53) 7 866 7157', '12:00 - 2:00', 1, 5, 'RCH-BAR-05', 'photos/bares/bar5.png', 23.1410, -82.3575, 6, 1, 5),
 (6, 'Bar del Hotel Nacional', 'Terraza con vista al mar.', 'Calle O y 21', '(+53) 7 836 3564', '10:00 - 1:00', 3, 6, 'RCH-BAR-06', 'photos/bares/bar6.png', 23.1435, -82.3815, 7, 2, 1),
 (7, 'Bar Turquino', 'Bar en el piso 25 del Habana Libre.', 'Calle L y 23', '(+53) 7 834 6100', '22:00 - 3:00', 3, 7, 'RCH-BAR-07', 'photos/bares/bar7.png', 23.1395, -82.3830, 8, 2, 2),
 (8, 'La Torre', 'Bar en lo alto del FOCSA.', 'Calle 17 No. 55', '(+53) 7 838 3088', '12:00 - 24:00', 2, 8, 'RCH-BAR-08', 'photos/bares/bar8.png', 23.1430, -82.3860, 9, 2, 3),
 (9, 'El Cocinero', 'Azotea junto a una vieja chimenea.', 'Calle 26 y 11', '(+53) 7 832 2355', '12:00 - 24:00', 2, 9, 'RCH-BAR-09', 'photos/bares/bar9.png', 23.1340, -82.3960, 10, 2, 4),
 (10, 'Bar Deauville', 'Bar de hotel en el Malecón.', 'Galiano y Malecón', '(+53) 7 866 8812', '10:00 - 24:00', 3, 10, 'RCH-BAR-10', 'photos/bares/bar10.png', 23.1425, -82.3670, 11, 2, 5),
 (11, 'Bar Miramar', 'Barra tranquila en Quinta Avenida.', '5ta Avenida y 70', '(+53) 7 204 3584', '12:00 - 24:00', 1, 11, 'RCH-BAR-11', 'photos/bares/bar11.png', 23.1165, -82.4230, 12, 3, 1),
 (12, 'La Cecilia', 'Jardín y restaurante de Playa.', '5ta Avenida y 110', '(+53) 7 204 1562', '12:00 - 24:00', 2, 12, 'RCH-BAR-12', 'photos/bares/bar12.png', 23.1100, -82.4350, 13, 3, 2),
 (13, 'El Aljibe', 'Ranchón famoso por su pollo.', '7ma Avenida y 26', '(+53) 7 204 1583', '12:00 - 24:00', 2, 13, 'RCH-BAR-13', 'photos/bares/bar13.png', 23.1215, -82.4135, 14, 3, 3),
 (14, 'Tropicana', 'Cabaret bajo las estrellas.', 'Calle 72 No. 4504', '(+53) 7 267 1717', '22:00 - 2:00', 1, 14, 'RCH-BAR-14', 'photos/bares/bar14.png', 23.1060, -82.4190, 15, 3, 4),
 (15, 'Club Habana', 'Bar de playa del antiguo club náutico.', '5ta Avenida y 188', '(+53) 7 275 0100', '9:00 - 19:00', 1, 15, 'RCH-BAR-15', 'photos/bares/bar15.png', 23.1090, -82.4380, 1, 3, 5);

INSERT INTO coctel (id, titulo, descripcion, comoPreparar, foto, fotoTitulo, fotoThumLista, fotoThumBar, isScanQR, dateScanQR, colorCoctel, vaso_id, bar_id) VALUES
 (2, 'Daiquirí', 'Ron, limón y azúcar, frappé.', '<b>Bata</b> con hielo frappé y sirva colado.', 'photos/cocteles/coctel1.png', 'photos/cocteles/coctel1_titulo.png', 'photos/cocteles/coctel1_lista.png', 'photos/cocteles/coctel1_bar.png', 0, NULL, '#F5E6A8', 3, 1),
 (3, 'Mojito', 'Ron, hierbabuena y soda.', '<b>Macere</b> la hierbabuena con azúcar y limón, añada ron, hielo y soda.', 'photos/cocteles/coctel2.png', 'photos/cocteles/coctel2_titulo.png', 'photos/cocteles/coctel2_lista.png', 'photos/cocteles/coctel2_bar.png', 0, NULL, '#B8E0A0', 1, 2),
 (4, 'Cuba Libre', 'Ron, cola y limón.', '<b>Sirva</b> el ron sobre hielo y complete con cola.', 'photos/cocteles/coctel3.png', 'photos/cocteles/coctel3_titulo.png', 'photos/cocteles/coctel3_lista.png', 'photos/cocteles/coctel3_bar.png', 0, NULL, '#6B3A1E', 1, 3),
 (5, 'Canchánchara', 'Aguardiente, miel y limón.', '<b>Mezcle</b> la miel con limón, añada aguardiente y hielo.', 'photos/cocteles/coctel4.png', 'photos/cocteles/coctel4_titulo.png', 'photos/cocteles/coctel4_lista.png', 'photos/cocteles/coctel4_bar.png', 0, NULL, '#E0B050', 2, 4),
 (6, 'Sloppy Joe', 'Brandy, oporto y piña.', '<b>Bata</b> con hielo y sirva colado.', 'photos/cocteles/coctel5.png', 'photos/cocteles/coctel5_titulo.png', 'photos/cocteles/coctel5_lista.png', 'photos/cocteles/coctel5_bar.png', 0, NULL, '#A0303A', 3, 5),
 (7, 'Mary Pickford', 'Ron, piña y granadina.', '<b>Bata</b> con hielo y sirva colado.', 'photos/cocteles/coctel6.png', 'photos/cocteles/coctel6_titulo.png', 'photos/cocteles/coctel6_lista.png', 'photos/cocteles/coctel6_bar.png', 0, NULL, '#F08090', 3, 6),
 (8, 'Cubanito', 'Ron con jugo de tomate.', '<b>Mezcle</b> en el vaso con hielo y sal.', 'photos/cocteles/coctel7.png', 'photos/cocteles/coctel7_titulo.png', 'photos/cocteles/coctel7_lista.png', 'photos/cocteles/coctel7_bar.png', 0, NULL, '#C03020', 4, 7),
 (9, 'Habana Especial', 'Ron, piña y marrasquino.', '<b>Bata</b> con hielo y sirva en copa fría.', 'photos/cocteles/coctel8.png', 'photos/cocteles/coctel8_titulo.png', 'photos/cocteles/coctel8_lista.png', 'photos/cocteles/coctel8_bar.png', 0, NULL, '#F0E0A0', 5, 8),
 (10, 'Piña Colada', 'Ron, piña y coco.', '<b>Licúe</b> con hielo hasta que esté cremoso.', 'photos/cocteles/coctel9.png', 'photos/cocteles/coctel9_titulo.png', 'photos/cocteles/coctel9_lista.png', 'photos/cocteles/coctel9_bar.png', 0, NULL, '#FFF4D0', 6, 9),
 (11, 'Presidente', 'Ron, vermut y curazao.', '<b>Revuelva</b> con hielo y sirva colado.', 'photos/cocteles/coctel10.png', 'photos/cocteles/coctel10_titulo.png', 'photos/cocteles/coctel10_lista.png', 'photos/cocteles/coctel10_bar.png', 0, NULL, '#C06030', 3, 10),
 (12, 'Saoco', 'Ron y agua de coco.', '<b>Sirva</b> sobre hielo en el vaso.', 'photos/cocteles/coctel11.png', 'photos/cocteles/coctel11_titulo.png', 'photos/cocteles/coctel11_lista.png', 'photos/cocteles/coctel11_bar.png', 0, NULL, '#F4F4E8', 2, 11),
 (13, 'Margarita de mango', 'Tequila, mango y limón.', '<b>Licúe</b> y sirva en copa escarchada con sal.', 'photos/cocteles/coctel12.png', 'photos/cocteles/coctel12_titulo.png', 'photos/cocteles/coctel12_lista.png', 'photos/cocteles/coctel12_bar.png', 0, NULL, '#F8B030', 7, 12),
 (14, 'Isla de Pinos', 'Ron, toronja y granadina.', '<b>Bata</b> con hielo y sirva colado.', 'photos/cocteles/coctel13.png', 'photos/cocteles/coctel13_titulo.png', 'photos/cocteles/coctel13_lista.png', 'photos/cocteles/coctel13_bar.png', 0, NULL, '#F07860', 4, 13),
 (15, 'Tropicana', 'Ron, espumoso y maracuyá.', '<b>Sirva</b> el jugo y el ron, complete con espumoso.', 'photos/cocteles/coctel14.png', 'photos/cocteles/coctel14_titulo.png', 'photos/cocteles/coctel14_lista.png', 'photos/cocteles/coctel14_bar.png', 0, NULL, '#F0D040', 5, 14),
 (1, 'Huracán', 'Ron, maracuyá y naranja.', '<b>Bata</b> con hielo y sirva sin colar.', 'photos/cocteles/coctel15.png', 'photos/cocteles/coctel15_titulo.png', 'photos/cocteles/coctel15_lista.png', 'photos/cocteles/coctel15_bar.png', 0, NULL, '#E05030', 6, 15);

INSERT INTO ingrediente (descripcion, proporcion, coctel_id) VALUES
 ('Ron blanco', '2 oz', 2), ('Jugo de limón', '1/2 oz', 2), ('Azúcar', '1 cda', 2),
 ('Ron blanco', '1 1/2 oz', 3), ('Hierbabuena', '6 hojas', 3), ('Azúcar', '2 cdta', 3), ('Soda', 'al gusto', 3),
 ('Ron', '1 1/2 oz', 4), ('Cola', '4 oz', 4), ('Jugo de limón', '1/4 oz', 4),
 ('Aguardiente', '2 oz', 5), ('Miel', '1/2 oz', 5), ('Jugo de limón', '1/2 oz', 5),
 ('Brandy', '1 oz', 6), ('Oporto', '1 oz', 6), ('Jugo de piña', '1 oz', 6),
 ('Ron blanco', '1 1/2 oz', 7), ('Jugo de piña', '1 1/2 oz', 7), ('Granadina', '1 cdta', 7),
 ('Ron', '1 1/2 oz', 8), ('Jugo de tomate', '4 oz', 8), ('Sal', 'una pizca', 8),
 ('Ron blanco', '1 1/2 oz', 9), ('Jugo de piña', '1 oz', 9), ('Marrasquino', '1 cdta', 9),
 ('Ron blanco', '1 1/2 oz', 10), ('Jugo de piña', '3 oz', 10), ('Crema de coco', '1 oz', 10),
 ('Ron blanco', '1 1/2 oz', 11), ('Vermut seco', '3/4 oz', 11), ('Curazao', '1 cdta', 11),
 ('Ron blanco', '1 1/2 oz', 12), ('Agua de coco', '4 oz', 12),
 ('Tequila', '1 1/2 oz', 13), ('Pulpa de mango', '2 oz', 13), ('Jugo de limón', '1/2 oz', 13),
 ('Ron blanco', '1 1/2 oz', 14), ('Jugo de toronja', '2 oz', 14), ('Granadina', '1 cdta', 14),
 ('Ron blanco', '1 oz', 15), ('Jugo de maracuyá', '1 oz', 15), ('Vino espumoso', '3 oz', 15),
 ('Ron añejo', '1 1/2 oz', 1), ('Jugo de maracuyá', '2 oz', 1), ('Jugo de naranja', '2 oz', 1);
